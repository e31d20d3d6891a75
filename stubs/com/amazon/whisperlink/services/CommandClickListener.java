/*
 * Stand-in for Amazon WhisperLink (not served): the base of a service the WhisperLink server hosts; c_2 is
 * the same base with the short member names.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;

public abstract class CommandClickListener implements b_2 {
    public Description description;

    @Override
    public Description getDescription() {
        return description;
    }
}
