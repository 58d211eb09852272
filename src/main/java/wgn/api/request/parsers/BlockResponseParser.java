package wgn.api.request.parsers;

import java.util.List;

/**
 * Response parser for batch responses.
 *
 */
public class BlockResponseParser {
    /**
     * Ids requested in one batch; subclasses look each one up in the response.
     */
    protected List<Long> mBlock;

    public BlockResponseParser(List<Long> block) {
        mBlock = block;
    }

}
