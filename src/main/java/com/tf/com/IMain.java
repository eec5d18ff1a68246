package com.tf.com;

/**
 * The main application, as the common dialogs know it.
 */
public interface IMain {
}
