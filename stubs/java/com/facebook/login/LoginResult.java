package com.facebook.login;

/** Stand-in for Facebook's SDK. */
public class LoginResult {
}
