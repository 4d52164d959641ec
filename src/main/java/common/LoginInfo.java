/*
 * Keeps the signed-in user in one static field, shared by all callers; it is null until setUser
 * runs.
 */
package common;

import entity.User;

/**
 * The signed-in user.
 */
public class LoginInfo {

    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        LoginInfo.user = user;
    }
}
