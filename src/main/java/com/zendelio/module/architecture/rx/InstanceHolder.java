/*
 * Creates one InstanceHolder when the class loads and exposes it through the static, non-final
 * field instance.
 */
package com.zendelio.module.architecture.rx;

public class InstanceHolder {
    public static InstanceHolder instance = new InstanceHolder();
}
