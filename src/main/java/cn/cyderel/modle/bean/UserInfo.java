package cn.cyderel.modle.bean;

/**
 * The logged-in user, as passed to MainContract.View.onLoginComplete.
 */
public class UserInfo {
}
