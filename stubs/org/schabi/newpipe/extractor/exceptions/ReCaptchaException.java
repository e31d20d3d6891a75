// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): the site asked for a reCAPTCHA.
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {
    public ReCaptchaException(String message, String url) {
        super(message + " (" + url + ")");
    }
}
