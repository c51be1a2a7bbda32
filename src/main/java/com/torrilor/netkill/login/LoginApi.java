/*
 * An empty public class: it declares no fields or methods.
 */
package com.torrilor.netkill.login;

public class LoginApi {

}
