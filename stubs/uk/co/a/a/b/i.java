package uk.co.a.a.b;

/**
 * Stand-in for the obfuscated builder of pull-to-refresh options; its options are in {@link #a}.
 */
public class i {

    public h a = new h();
}
