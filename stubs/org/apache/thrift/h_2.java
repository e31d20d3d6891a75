/*
 * Stand-in for Amazon WhisperLink's shaded Thrift (not served): the processor type a service
 * callback hands out (org.apache.thrift.TProcessor in the served library).
 */
package org.apache.thrift;

public interface h_2 extends TProcessor {
}
