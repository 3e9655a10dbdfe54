package com.mirino.libstickercollage.statplus.base;

/**
 * A resource that groups resources of type T; its loader holds the members.
 */
public abstract class ResourceGroup<T extends Resource> extends Resource {
}
