package com.bj58.spat.tiresias.scf.plugin.module;

import com.bj58.spat.scf.client.plugin.ISCFClientTiresiasModule;
import com.bj58.spat.scf.client.utility.logger.ILog;
import com.bj58.spat.scf.client.utility.logger.LogFactory;

import java.util.UUID;

/**
 * Stand-in for the tracing plug-in: a small per-thread tracer. A span opened while another is
 * open becomes its child in the same trace; each closed span is logged once.
 */
public class TiresiasClientModule implements ISCFClientTiresiasModule {

    private static final ILog logger = LogFactory.getLogger(TiresiasClientModule.class);
    private ThreadLocal<Span> current;

    private static class Span {
        Span parent;
        String traceId;
        String id;
        int children;
        String cluster;
        String name;
        String endPoint;
        long start = System.currentTimeMillis();
    }

    @Override
    public void init() {
        current = new ThreadLocal<>();
    }

    @Override
    public void startSpan(String clusterName) {
        Span span = new Span();
        span.parent = current.get();
        span.traceId = span.parent == null ? UUID.randomUUID().toString() : span.parent.traceId;
        span.id = span.parent == null ? "0" : span.parent.id + "." + ++span.parent.children;
        span.cluster = clusterName;
        current.set(span);
    }

    @Override
    public void setEndPoint(int localPort, String localAddress, int remotePort, String remoteAddress) {
        Span span = current.get();
        if (span != null) {
            span.endPoint = localAddress + ":" + localPort + " > " + remoteAddress;
        }
    }

    @Override
    public void setSpanName(String spanName) {
        Span span = current.get();
        if (span != null) {
            span.name = spanName;
        }
    }

    @Override
    public String getNextSpanId() {
        Span span = current.get();
        return span == null ? "" : span.traceId + "-" + span.id + "." + ++span.children;
    }

    @Override
    public void offSpan() {
        close("ok");
    }

    @Override
    public void offExcepitonSpan() {
        close("exception");
    }

    private void close(String result) {
        Span span = current.get();
        if (span != null) {
            current.set(span.parent);
            logger.info("span " + span.name + " cluster " + span.cluster + " " + span.endPoint + " "
                    + result + " " + (System.currentTimeMillis() - span.start) + "ms");
        }
    }

    @Override
    public void clearTrace() {
        current.remove();
    }
}
