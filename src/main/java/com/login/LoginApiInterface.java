/*
 * Declares an empty public interface in com.login that has no methods or constants.
 */
package com.login;

public interface LoginApiInterface {

}
