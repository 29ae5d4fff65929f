// Stand-in for the old Facebook client's dialog error.
package com.cydavio.social.facebook;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
