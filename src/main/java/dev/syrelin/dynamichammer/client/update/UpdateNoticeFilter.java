package dev.syrelin.dynamichammer.client.update;

/**
 * Which update notices are shown: CRITICAL only critical ones, ALL normal ones as well.
 */
public enum UpdateNoticeFilter {
    CRITICAL,
    ALL
}
