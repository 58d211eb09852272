/*
 * Base class for encyclopedia requests on modules. It names module_id as the parameter for ids and
 * adds an optional nation filter as a single comma-joined parameter.
 */
package wgn.api.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.request.parsers.ResponseParser;

public abstract class ModuleRequest extends BlockRequestInfoEncyclopedia {
    private List<String> mNations;

    public ModuleRequest(final String language, final ResponseParser parser, final List<Long> ids,
            final List<String> nations) {
        super(language, parser, null, ids);
        mNations = nations;
    }

    @Override
    protected String getParamNameForIds() {
        return "module_id";
    }

    @Override
    public String getMethodName() {
        return null;
    }

    @Override
    public void addRequestParams(final List<NameValuePair> params) {
        // A null or empty list adds no nation parameter. The list ["usa","germany"] becomes
        // nation=usa,germany.
        if ((mNations != null) && !mNations.isEmpty()) {
            final NameValuePair nameValuePair = new BasicNameValuePair("nation", TextUtils
                    .join(",", mNations));
            params.add(nameValuePair);
        }
    }
}
