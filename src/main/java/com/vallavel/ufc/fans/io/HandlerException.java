package com.vallavel.ufc.fans.io;

import java.io.IOException;

/**
 * An error answer of the content API.
 */
public class HandlerException extends IOException {

    public HandlerException(String message) {
        super(message);
    }

    /** The API refused the request for want of authorization. */
    public static class UnauthorizedException extends HandlerException {
        public UnauthorizedException(String message) {
            super(message);
        }
    }
}
