// Stand-in for the Audience Network ad error, written from the project's callers.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message, where the real AdError is built from an error code and a message.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
