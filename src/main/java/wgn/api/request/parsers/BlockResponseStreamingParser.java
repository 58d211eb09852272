package wgn.api.request.parsers;

import java.util.List;

/**
 * Response streaming parser for batch responses.
 *
 */
public abstract class BlockResponseStreamingParser extends BlockResponseParser implements ResponseStreamingParser {

	/**
	 * Subclasses may ignore the block and read the whole stream.
	 */
	public BlockResponseStreamingParser( List<Long> block ) {
		super( block );
	}

}
