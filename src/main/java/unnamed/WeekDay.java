/*
 * Seven day constants whose ordinals run from 0 for SU through 6 for SA.
 */
package unnamed;

public enum WeekDay {
    SU,
    MO,
    TU,
    WE,
    TH,
    FR,
    SA
}
