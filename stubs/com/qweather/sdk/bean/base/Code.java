// Stand-in for the QWeather SDK (a weather server, not served here): the answer's status code.
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200"), NO_DATA("204"), BAD_REQUEST("400"), UNAUTHORIZED("401"), NO_CREDIT("402"),
    FORBIDDEN("403"), NOT_FOUND("404"), TOO_MANY_REQUESTS("429"), SERVER_ERROR("500"), UNKNOWN("");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public static Code valueOfCode(String code) {
        for (Code c : values()) {
            if (c.code.equals(code)) return c;
        }
        return UNKNOWN;
    }
}
