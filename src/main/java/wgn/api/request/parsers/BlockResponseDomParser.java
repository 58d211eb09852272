package wgn.api.request.parsers;

import java.util.List;

/**
 * Response DOM (JSONObject) parser for batch responses.
 *
 */
public abstract class BlockResponseDomParser extends BlockResponseParser implements ResponseDomParser {

    /**
     * The block holds the ids requested in one batch.
     */
    public BlockResponseDomParser(List<Long> block) {
        super(block);
    }

}
