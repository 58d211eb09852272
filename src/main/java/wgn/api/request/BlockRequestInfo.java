package wgn.api.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.parsers.ResponseParser;
import wgn.api.wotobject.I18nLanguage;

/*
 * Request for getting information by blocks
 */
public abstract class BlockRequestInfo extends RequestInfo {
    /**
     * Sorted ids split into consecutive sublists of at most maxBlockSize() entries.
     */
    private List<List<Long>> mBlocks;

    public BlockRequestInfo(ResponseParser responseParser, ExceptionLogger exceptionLogger, List<Long> ids) {
        this(responseParser, exceptionLogger, null, ids);
    }

    public BlockRequestInfo(ResponseParser responseParser, ExceptionLogger exceptionLogger,
                            I18nLanguage language, List<Long> ids) {
        super(responseParser, exceptionLogger, language);
        // A null id list becomes an empty list, which yields no blocks. A non-null list is sorted
        // as a copy, so requests running at once on the caller's list do not disturb each other.
        if (ids == null) {
            ids = new ArrayList<Long>();
        } else {
            ids = new ArrayList<Long>(ids);
            Collections.sort(ids);
        }
        // maxBlockSize() is called from the constructor, so subclass overrides must not depend on
        // subclass fields.
        mBlocks = split(ids, maxBlockSize());
    }

    public BlockRequestInfo(String language, ResponseParser responseParser,
                            ExceptionLogger exceptionLogger, List<Long> ids) {
        this(responseParser, exceptionLogger, null, ids);
        // The language is stored after delegation, so this string value replaces the null
        // I18nLanguage passed up.
        mLanguage = language;
    }

    public List<List<Long>> getBlocks() {
        return mBlocks;
    }

    private static List<List<Long>> split(List<Long> allIds, int partSize) {
        List<List<Long>> blocks = new ArrayList<List<Long>>();
        for (int i = 0, len = allIds.size(); i < len; i += partSize) {
            // The blocks are views onto the sorted list, so changes to that list also affect the
            // blocks. For example, 250 ids with a block size of 100 give blocks of 100, 100 and
            // 50.
            blocks.add(allIds.subList(i, Math.min(i + partSize, len)));
        }
        return blocks;
    }

    protected abstract int maxBlockSize();

    protected abstract String getParamNameForIds();
}
