/*
 * Fixes the block size for encyclopedia requests at 500 ids, so BlockRequestInfo splits the sorted
 * ids into groups of up to 500; for example, 1200 ids become blocks of 500, 500 and 200.
 */
package wgn.api.request;

import java.util.List;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

public abstract class BlockRequestInfoEncyclopedia extends BlockRequestInfo {
	
	public static final int MAX_BLOCK_SIZE = 500;

	public BlockRequestInfoEncyclopedia(ResponseParser responseParser, ExceptionLogger exceptionLogger,
			List<Long> ids) {
		super(responseParser, exceptionLogger, ids);
	}

	public BlockRequestInfoEncyclopedia(ResponseParser responseParser, ExceptionLogger exceptionLogger,
			I18nLanguage language, List<Long> ids) {
		super(responseParser, exceptionLogger, language, ids);
	}

	public BlockRequestInfoEncyclopedia(String language, ResponseParser responseParser,
			ExceptionLogger exceptionLogger, List<Long> ids) {
		super(language, responseParser, exceptionLogger, ids);
	}

	/**
	 * This is called from the BlockRequestInfo constructor before any subclass field is assigned,
	 * so it must return a constant rather than read a field.
	 */
	@Override
	protected int maxBlockSize() {
		return MAX_BLOCK_SIZE;
	}
}
