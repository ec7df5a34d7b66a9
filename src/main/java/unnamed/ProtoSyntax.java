/*
 * Two constants: PROTO2 with ordinal 0 and PROTO3 with ordinal 1.
 */
package unnamed;

public enum ProtoSyntax {
    PROTO2,
    PROTO3;

    ProtoSyntax() {
    }
}
