/*
 * Fixes the block size for regular requests at 100 ids, so BlockRequestInfo splits the sorted ids
 * into groups of up to 100; for example, 250 ids become blocks of 100, 100 and 50.
 */
package wgn.api.request;

import java.util.List;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public abstract class BlockRequestInfoRegular extends BlockRequestInfo {
	
	public static final int MAX_BLOCK_SIZE = 100;

	public BlockRequestInfoRegular(ResponseParser responseParser, ExceptionLogger exceptionLogger,
			List<Long> ids) {
		super(responseParser, exceptionLogger, ids);
	}

	public BlockRequestInfoRegular(ResponseParser responseParser, ExceptionLogger exceptionLogger,
			I18nLanguage language, List<Long> ids) {
		super(responseParser, exceptionLogger, language, ids);
	}

	public BlockRequestInfoRegular(String language, ResponseParser responseParser,
			ExceptionLogger exceptionLogger, List<Long> ids) {
		super(language, responseParser, exceptionLogger, ids);
	}

	/**
	 * This is called from the BlockRequestInfo constructor before any subclass field is set, so it
	 * returns a constant instead of reading a field.
	 */
	@Override
	protected int maxBlockSize() {
		return MAX_BLOCK_SIZE;
	}
}
