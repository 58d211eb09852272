package wgn.api.request.errors;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * List of all possible errors and their error codes
 *
 */
@SuppressWarnings("unused")
public enum APIError implements Error {
    //internal error, returned when no other error matches
    NOT_SUPPORTED_ERROR(-1, "not_supported_error"),

    //global errors
    SESSION_EXPIRED(401, "SESSION_EXPIRED"),
    FIELD_REQUIRED(402, "FIELD_REQUIRED"),
    ACCESS_DENIED(403, "ACCESS_DENIED"),
    NOT_FOUND(404, "NOT_FOUND"),
    INVALID_METHOD(405, "INVALID_METHOD"),
    INVALID_VERSION(406, "INVALID_VERSION"),
    INVALID_ACCESS_TOKEN(407, "INVALID_ACCESS_TOKEN"),
    UNKNOWN_SERVER_ERROR(500, "UNKNOWN_SERVER_ERROR"),
    COMPONENT_DISABLED(501, "COMPONENT_DISABLED"),
    API_DISABLED(502, "API_DISABLED"),
    AUTH_CONFIRM_REQUIRED(502, "AUTH_CONFIRM_REQUIRED"),
    SOURCE_NOT_AVAILABLE(504, "SOURCE_NOT_AVAILABLE"),

    //api level errors
    METHOD_NOT_FOUND(404, "METHOD_NOT_FOUND"),
    WRONG_APPLICATION_ID(404, "WRONG_APPLICATION_ID"),

    //auth errors
    PASSWORD_NOT_SPECIFIED(402, "PASSWORD_NOT_SPECIFIED"),
    INVALID_LOGIN(407, "INVALID_LOGIN"),
    AUTH_LOGIN_ERROR(410, "AUTH_LOGIN_ERROR"),
    AUTH_INACTIVE_ACCOUNT(410, "AUTH_INACTIVE_ACCOUNT"),
    AUTH_ERROR(410, "AUTH_ERROR"),
    INVALID_PASSWORD(407, "INVALID_PASSWORD"),
    LOGIN_NOT_SPECIFIED(402, "LOGIN_NOT_SPECIFIED"),

    //game errors
    WRONG_ACCESS_TOKEN(411, "WRONG_ACCESS_TOKEN"),
    INVALID_FIELDS(407, "INVALID_FIELDS"),
    TANK_NOT_FOUND(404, "TANK_NOT_FOUND"),
    NATION_NOT_FOUND(404, "NATION_NOT_FOUND"),

    //search errors
    NAME_NOT_SPECIFIED(402, "NAME_NOT_SPECIFIED"),
    INVALID_NICKNAME(407, "INVALID_NICKNAME"),

    //account errors
    ACCOUNT_ID_NOT_SPECIFIED(402, "ACCOUNT_ID_NOT_SPECIFIED"),
    ACCOUNT_MISSING_OR_UNINITIALIZED(404, "ACCOUNT_MISSING_OR_UNINITIALIZED"),
    PROFILE_CLOSED(404, "PROFILE_CLOSED"),

    //limit errors
    INCORRECT_LIMIT(407, "INCORRECT_LIMIT"),
    LIMIT_EXCEEDED(407, "LIMIT_EXCEEDED"),

    //search errors
    SEARCH_NOT_SPECIFIED(402, "SEARCH_NOT_SPECIFIED"),
    NOT_ENOUGH_SEARCH_LENGTH(407, "NOT_ENOUGH_SEARCH_LENGTH"),
    INCORRECT_ORDERBY_FIELD(407, "INCORRECT_ORDERBY_FIELD"),

    //clan errors
    CLAN_NOT_FOUND(404, "CLAN_NOT_FOUND"),
    CLAN_DELETED(404, "CLAN_DELETED"),
    CLAN_ID_NOT_SPECIFIED(402, "CLAN_ID_NOT_SPECIFIED"),
    NO_CLAN_MEMBERSHIP(403, "NO_CLAN_MEMBERSHIP"),

    //map errors
    PROVINCE_NOT_FOUND(404, "PROVINCE_NOT_FOUND"),
    PROVINCE_NOT_STARTED(700, "PROVINCE_NOT_STARTED"),

    //vehicle errors
    TANK_ID_NOT_SPECIFIED(402, "TANK_ID_NOT_SPECIFIED"),

    //date errors
    INVALID_DATE(407, "INVALID_DATE"),
    INVALID_FROM_DATE(407, "INVALID_FROM_DATE"),
    INVALID_TO_DATE(407, "INVALID_TO_DATE"),
    INVALID_INTERVAL(407, "INVALID_INTERVAL"),
    DATE_INTERVAL_IS_TOO_LONG(407, "DATE_INTERVAL_IS_TOO_LONG");

    /**
     * Stays null until the first addInfo call, so readers of getAdditionalInfo must handle null.
     */
    private Map<String, String> mAdditionalInfo;
    private String mMessage;
    private Integer mCode;

    /**
     * Codes are not unique (404, 402, 407 and 502 repeat), so a constant is identified by code and
     * message together, never by code alone.
     */
    APIError(int code, String message) {
        this.mMessage = message;
        this.mCode = code;
    }

    @Override
    public final String message() {
        return mMessage;
    }

    /**
     * add additional info (K=V)
     *
     * @param key   field
     * @param value value
     */
    public final synchronized void addInfo(String key, String value) {
        if (this.mAdditionalInfo == null) {
            this.mAdditionalInfo = new HashMap<>();
        }
        this.mAdditionalInfo.put(key, value);
    }

    /**
     * get additional info map
     */
    public final synchronized Map<String, String> getAdditionalInfo() {
        return this.mAdditionalInfo;
    }

    /**
     * get error code
     */
    public final int getCode() {
        // Unboxes mCode, which the constructor always sets from an int, so it is never null here.
        return this.mCode;
    }

    /**
     * Get error from error code and message
     *
     * @param code    error code
     * @param message error message
     * @return {@link APIError} otherwise {@link APIError#NOT_SUPPORTED_ERROR}
     */
    public static APIError from(int code, String message) {
        // This is the fallback for an unknown pair. A null message also ends here, because
        // equalsIgnoreCase(null) is false.
        APIError result = NOT_SUPPORTED_ERROR;

        // Scans in declaration order and stops at the first match.
        for (final APIError error : APIError.values()) {
            // Objects.equals boxes the int code and compares it with the Integer field by value.
            if (Objects.equals(error.mCode, code) && error.message().equalsIgnoreCase(message)) {
                result = error;
                break;
            }
        }

        return result;
    }
}
