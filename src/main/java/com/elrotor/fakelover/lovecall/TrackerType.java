/*
 * Lists three tracker kinds: app, global and ecommerce.
 */
package com.elrotor.fakelover.lovecall;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
