/*
 * Writes a ClientMetrics object field by field through a ProtoDataEncoder, pairing each field with
 * a descriptor that names it and carries its protobuf tag. The four descriptors are built once in
 * the static block with tags 1 to 4, and encode adds window, logSourceMetrics, globalMetrics and
 * appNamespace in that order.
 */
package unnamed;

import java.util.Collections;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectAdapter {
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        // Each descriptor keeps its annotations as an unmodifiable copy of a one-entry map from
        // ProtobufField to the tag, so the local map can't change them afterwards.
        IntTag intTag = new IntTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtobufField.class, intTag);
        windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap(hashMap)));
        IntTag intTag2 = new IntTag(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtobufField.class, intTag2);
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap(hashMap2)));
        IntTag intTag3 = new IntTag(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(ProtobufField.class, intTag3);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap(hashMap3)));
        IntTag intTag4 = new IntTag(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(ProtobufField.class, intTag4);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap(hashMap4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a ClientMetrics and obj2 a ProtoDataEncoder; any other type makes these
        // casts throw ClassCastException.
        ClientMetrics clientMetrics = (ClientMetrics) obj;
        ProtoDataEncoder protoDataEncoder = (ProtoDataEncoder) obj2;
        protoDataEncoder.add(windowDescriptor, clientMetrics.window);
        protoDataEncoder.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
        protoDataEncoder.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
        protoDataEncoder.add(appNamespaceDescriptor, clientMetrics.appNamespace);
    }
}
