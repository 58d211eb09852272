package wgn.api.persistence;
