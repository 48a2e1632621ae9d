/*
 * Glide 3 ResourceDecoder that parses an input stream into an AndroidSVG document and wraps it in
 * a SimpleResource. The requested width and height are not used, so the document keeps its own
 * size.
 */
package com.bumptech.svgsample.app;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG document from a stream (the Glide 3 SVG sample's decoder).
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException ex) {
            // Turning parse errors into an IOException lets Glide handle them as a failed load.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public String getId() {
        return "SvgDecoder.am.webex.game";
    }
}
