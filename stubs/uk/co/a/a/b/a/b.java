package uk.co.a.a.b.a;

/**
 * Stand-in for the obfuscated pull-to-refresh listener: told when the user pulls to refresh.
 */
public interface b {

    void refresh();
}
