/*
 * Declares VocabularyValidator in the DSL package; the class has no members.
 */
package com.midelor.autotest.dsl;

public final class VocabularyValidator {

}
