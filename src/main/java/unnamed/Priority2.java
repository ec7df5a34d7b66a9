/*
 * Four priority levels, declared from IMMEDIATE (ordinal 0) to LOW (ordinal 3).
 */
package unnamed;

public enum Priority2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
