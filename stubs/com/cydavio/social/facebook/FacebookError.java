// Stand-in for the old Facebook client's API error.
package com.cydavio.social.facebook;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
