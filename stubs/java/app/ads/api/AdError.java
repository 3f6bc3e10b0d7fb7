// Plain stand-in for the interactive-media ad SDK's AdError (the SDK is served by no registry):
// an error while loading (LOAD) or playing (PLAY) an ad, with its code.
package app.ads.api;

public class AdError extends Exception {
    public enum ErrorType {
        LOAD,
        PLAY
    }

    public enum ErrorCode {
        INTERNAL_ERROR,
        /** The ad server answered with no ad (VAST code 1009). */
        VAST_EMPTY_RESPONSE
    }

    public final ErrorType errorType;
    public final ErrorCode errorCode;

    public AdError(ErrorType errorType, ErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    /** An error by the number the ad script sent. */
    public AdError(ErrorType errorType, int errorCodeNumber, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCodeNumber == 1009 ? ErrorCode.VAST_EMPTY_RESPONSE : ErrorCode.INTERNAL_ERROR;
    }
}
