package cn.wandersnail.http.exception;

import java.io.IOException;

/** Stand-in for EasyHttp's ConvertException: a response body that could not be converted. */
public class ConvertException extends IOException {
    public ConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
