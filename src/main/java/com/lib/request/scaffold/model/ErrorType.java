package com.lib.request.scaffold.model;

/** What kind of failure a NetResult.Error carries. */
public enum ErrorType {
    NETWORK, SERVER, PARSE, UNKNOWN
}
