/*
 * Declares CaseParser with one nested checked exception that carries no fields.
 */
package com.midelor.autotest.dsl;

public final class CaseParser {
    public static final class UnsupportedSchemaException extends Exception {}
}
