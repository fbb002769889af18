package com.dradato.overseasstudy.bean;

/**
 * Superclass of the beans that Gson fills from the server's answers.
 */
public class BaseBean {
}
