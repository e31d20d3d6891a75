/*
 * Stand-in for Amazon WhisperLink (not served): the processor type of its shaded Thrift that a service
 * callback hands out (org.apache.thrift.TProcessor in the served library).
 */
package org.apache.thrift;

public interface h_2 extends TProcessor {
}
