package com.velvidor.model;

/**
 * The answer to a Velvidor call whose content the app does not read.
 */
public class BaseResponse {
}
