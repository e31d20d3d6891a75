/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct for the signed-in user; no account is ever signed in here.
 */
package com.amazon.whisperlink.service;

public class UserInfo extends ThriftStruct {
    public String userId;
}
