package wgn.api;

public final class R {}
