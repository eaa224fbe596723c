/*
 * Holds the parsed reply to an activation. Data carries the account's session, name, plan, status
 * and time fields as plain strings, and Info carries the server's name. The class only returns
 * what was filled in and does no parsing or checking, so times such as expiryDate stay strings of
 * seconds and callers must convert them.
 */
package responses;

/**
 * The server's answer to an activation: the account's state (data) and the server's info.
 */
public class ActivationResponse {

    private Data data;
    private Info info;

    /**
     * Null until something fills it, so callers must check it before reading its fields.
     */
    public Data getData() {
        return data;
    }

    public Info getInfo() {
        return info;
    }

    public static class Data {

        /**
         * result and status are kept as the raw strings received; nothing here interprets them.
         */
        private String result;
        private String status;
        private String sessionId;
        private String username;
        private String plan;
        /** In seconds, or "" for an account that does not expire. */
        private String expiryDate;
        /** In seconds. */
        private String serverTime;
        /**
         * Kept as received; no form of URL is enforced.
         */
        private String serverUrl;

        public String getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUsername() {
            return username;
        }

        public String getPlan() {
            return plan;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getServerUrl() {
            return serverUrl;
        }
    }

    public static class Info {

        private String name;

        public String getName() {
            return name;
        }
    }
}
