/*
 * Converts AES key and parameter objects to and from protobuf serializations, and builds
 * primitives from keys; the constructor's int chooses the algorithm each method handles.
 * parseParameters reads templates for CMAC, CTR-HMAC AEAD, GCM or GCM-SIV, and parseKey reads the
 * matching key protos. constructPrimitive covers legacy keys, CMAC, CTR-HMAC and EAX, while
 * serializeKey and serializeParameters always write EAX. Each parse checks the type URL and
 * version, derives sizes and a variant into a parameters builder, then attaches copied key bytes
 * and the id requirement. The only state is the final variant field.
 */
package unnamed;

import android.graphics.BlendMode;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesProtoSerialization implements ParametersParser, KeySerializer, ParametersSerializer, KeyParser, PrimitiveConstructor {
    /**
     * In parseParameters, 12, 15 and 20 pick CMAC, CTR-HMAC and GCM, and any other value picks
     * GCM-SIV. In parseKey, 13, 16 and 21 pick the same three, with GCM-SIV as the default. In
     * constructPrimitive, 10, 11 and 14 pick legacy, CMAC and CTR-HMAC, and any other value picks
     * EAX. The serialize methods ignore it.
     */
    public final int variant;

    public AesProtoSerialization(int i) {
        variant = i;
    }

    /**
     * These static helpers return fixed BlendMode constants and use no instance state. BlendMode
     * exists only from API level 29, so callers on older devices need a guard.
     */
    public static BlendMode colorBurn() {
        return BlendMode.COLOR_BURN;
    }

    public static BlendMode hardLight() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode difference() {
        return BlendMode.DIFFERENCE;
    }

    public static BlendMode multiply() {
        return BlendMode.MULTIPLY;
    }

    public static BlendMode saturation() {
        return BlendMode.SATURATION;
    }

    public static BlendMode dstAtop() {
        return BlendMode.DST_ATOP;
    }

    @Override
    public KeyParams parseParameters(ParamsSerialization serialization) throws GeneralSecurityException {
        int variant = this.variant;
        // params is assigned only by a build call, so every failed type or version check leaves it
        // null.
        KeyParams params = null;
        switch (variant) {
            case 12:
                {
                    TemplateProto template = (TemplateProto) serialization.template;
                    // The type URL must match exactly, since String.equals is case-sensitive. A
                    // template for any other key type goes to TypeErrors.fail with its URL.
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                        CmacKeyFormatProto format;
                        try {
                            // Malformed bytes become a GeneralSecurityException with the proto
                            // error as cause, so callers handle one exception type.
                            format = CmacKeyFormatProto.parseFrom(template.getValue(), ProtoRegistry.getInstance());
                        } catch (InvalidProtoException e) {
                            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
                        }
                        KeyBuilder builder = CmacParams.builder();
                        // Key and tag sizes are copied straight from the format. The output prefix
                        // type alone decides the variant, so equal sizes with a different prefix
                        // give different parameters.
                        builder.setKeySizeBytes(format.getKeySize());
                        builder.setTagSizeBytes(format.getParams().getTagSize());
                        builder.variantOrIdRequirement = CmacVariantConverter.fromOutputPrefixType(template.getOutputPrefixType());
                        params = builder.buildParameters();
                    } else {
                        TypeErrors.fail(template.getTypeUrl(), "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ");
                    }
                    return params;
                }
            case 15:
                {
                    TemplateProto template = (TemplateProto) serialization.template;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                        CtrHmacKeyFormatProto format;
                        try {
                            format = CtrHmacKeyFormatProto.parseFrom(template.getValue(), ProtoRegistry.getInstance());
                        } catch (InvalidProtoException e) {
                            throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e);
                        }
                        // Only the HMAC key format's version is tested in this path; the AES-CTR
                        // format has no version check here.
                        if (format.getHmacKeyFormat().getVersion() == 0) {
                            CtrHmacParamsBuilder builder = CtrHmacParams.builder();
                            // AES key size and IV size come from the AES-CTR format; HMAC key
                            // size, tag size and hash come from the HMAC format.
                            builder.setAesKeySizeBytes(format.getAesCtrKeyFormat().getKeySize());
                            builder.setHmacKeySizeBytes(format.getHmacKeyFormat().getKeySize());
                            builder.setIvSizeBytes(format.getAesCtrKeyFormat().getParams().getIvSize());
                            builder.setTagSizeBytes(format.getHmacKeyFormat().getParams().getTagSize());
                            builder.hashType = CtrHmacConverter.toHashType(format.getHmacKeyFormat().getParams().getHash());
                            builder.variant = CtrHmacConverter.toVariant(template.getOutputPrefixType());
                            params = builder.build();
                        } else {
                            SecurityErrors.fail("Only version 0 keys are accepted");
                        }
                    } else {
                        TypeErrors.fail(template.getTypeUrl(), "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ");
                    }
                    return params;
                }
            case 20:
                {
                    TemplateProto template = (TemplateProto) serialization.template;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        GcmKeyFormatProto format;
                        try {
                            format = GcmKeyFormatProto.parseFrom(template.getValue(), ProtoRegistry.getInstance());
                        } catch (InvalidProtoException e) {
                            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
                        }
                        if (format.getVersion() == 0) {
                            CompositeKeyBuilder builder = GcmParams.builder();
                            // Only the key size is read from the format; IV and tag sizes take the
                            // builder's defaults, not values from the template.
                            builder.setKeySizeBytes(format.getKeySize());
                            builder.setDefaultIvSize();
                            builder.setDefaultTagSize();
                            builder.variantOrIdRequirement = GcmVariantConverter.fromOutputPrefixType(template.getOutputPrefixType());
                            params = builder.buildGcmParameters();
                        } else {
                            SecurityErrors.fail("Only version 0 parameters are accepted");
                        }
                    } else {
                        TypeErrors.fail(template.getTypeUrl(), "Wrong type URL in call to AesGcmProtoSerialization.parseParameters: ");
                    }
                    return params;
                }
            default:
                {
                    TemplateProto template = (TemplateProto) serialization.template;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                        GcmSivKeyFormatProto format;
                        try {
                            format = GcmSivKeyFormatProto.parseFrom(template.getValue(), ProtoRegistry.getInstance());
                        } catch (InvalidProtoException e) {
                            throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
                        }
                        if (format.getVersion() == 0) {
                            GcmSivParamsBuilder builder = GcmSivParams.builder();
                            // GCM-SIV parameters hold only a key size and the variant derived from
                            // the output prefix type.
                            builder.setKeySizeBytes(format.getKeySize());
                            builder.variant = GcmSivVariantConverter.fromOutputPrefixType(template.getOutputPrefixType());
                            params = builder.build();
                        } else {
                            SecurityErrors.fail("Only version 0 parameters are accepted");
                        }
                    } else {
                        TypeErrors.fail(template.getTypeUrl(), "Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ");
                    }
                    return params;
                }
        }
    }

    /**
     * Writes an EAX key whatever variant is set. The parameters proto and key bytes go into an
     * EaxKeyProto, whose bytes are wrapped with the EAX type URL, SYMMETRIC material type, the
     * prefix type from the parameters' variant and the key's id requirement.
     */
    @Override
    public KeySerialization serializeKey(CryptoKey key) throws GeneralSecurityException {
        EaxKey eaxKey = (EaxKey) key;
        ProtoBuilder builder = EaxKeyProto.newBuilder();
        EaxParamsProto paramsProto = EaxProtoConverter.toParamsProto(eaxKey.parameters);
        // copyOnWrite precedes every direct set on builder.instance; keep that pairing when adding
        // fields.
        builder.copyOnWrite();
        EaxKeyProto.setParams((EaxKeyProto) builder.instance, paramsProto);
        // The whole key material is copied into a ByteSequence, so a 16-byte key gives a 16-byte
        // key value.
        byte[] bs = ((KeyMaterial) eaxKey.keyBytes.material).toByteArray();
        ByteSequence keyValue = ByteSequences.copyOf(bs, 0, bs.length);
        builder.copyOnWrite();
        EaxKeyProto.setKeyValue((EaxKeyProto) builder.instance, keyValue);
        ByteSequence value = ((EaxKeyProto) builder.build()).toByteString();
        PrefixType prefixType = EaxProtoConverter.toOutputPrefixType(eaxKey.parameters.variant);
        Integer idRequirement = eaxKey.idRequirement;
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.AesEaxKey", value, MaterialType.SYMMETRIC, prefixType, idRequirement);
    }

    /**
     * Builds an EAX template. The format proto holds the parameters proto and key size, and the
     * template holds the type URL, the format bytes and the prefix type from the parameters'
     * variant.
     */
    @Override
    public ParamsSerialization serializeParameters(KeyParams params) throws GeneralSecurityException {
        EaxParams eaxParams = (EaxParams) params;
        TemplateProtoBuilder templateBuilder = TemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        ProtoBuilder builder = EaxKeyFormatProto.newBuilder();
        EaxParamsProto paramsProto = EaxProtoConverter.toParamsProto(eaxParams);
        builder.copyOnWrite();
        EaxKeyFormatProto.setParams((EaxKeyFormatProto) builder.instance, paramsProto);
        int keySize = eaxParams.keySize;
        builder.copyOnWrite();
        EaxKeyFormatProto.setKeySize((EaxKeyFormatProto) builder.instance, keySize);
        templateBuilder.setValue(((EaxKeyFormatProto) builder.build()).toByteString());
        templateBuilder.setOutputPrefixType(EaxProtoConverter.toOutputPrefixType(eaxParams.variant));
        return ParamsSerialization.create((TemplateProto) templateBuilder.build());
    }

    @Override
    public CryptoKey parseKey(SerializationForm form) throws GeneralSecurityException {
        int variant = this.variant;
        CryptoKey key = null;
        // The form is cast before the type URL is checked, so any other SerializationForm throws
        // ClassCastException.
        KeySerialization serialization = (KeySerialization) form;
        switch (variant) {
            case 13:
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        CmacKeyProto proto = CmacKeyProto.parseFrom(serialization.value, ProtoRegistry.getInstance());
                        // A nonzero version is rejected by throwing before any builder is touched.
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        KeyBuilder paramsBuilder = CmacParams.builder();
                        // The key size comes from the length of the stored key bytes, not from a
                        // separate field; a 32-byte key value sets a 32-byte key size.
                        paramsBuilder.setKeySizeBytes(proto.getKeyValue().size());
                        paramsBuilder.setTagSizeBytes(proto.getParams().getTagSize());
                        paramsBuilder.variantOrIdRequirement = CmacVariantConverter.fromOutputPrefixType(serialization.outputPrefixType);
                        CmacParams params = paramsBuilder.buildParameters();
                        // The key bytes and id requirement are cleared first, then the parameters,
                        // a copy of the key bytes and the serialization's id requirement are set.
                        KeyBuilder keyBuilder = new KeyBuilder(2, false);
                        keyBuilder.keyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.parameters = params;
                        byte[] bs = proto.getKeyValue().toByteArray();
                        keyBuilder.keyBytes = new SecretHolder(KeyMaterial.copyOf(bs));
                        keyBuilder.variantOrIdRequirement = serialization.idRequirement;
                        key = keyBuilder.buildCmacKey();
                    } catch (InvalidProtoException | IllegalArgumentException e) {
                        SecurityErrors.fail("Parsing AesCmacKey failed");
                    }
                } else {
                    KeyErrors.fail("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
                }
                return key;
            case 16:
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    try {
                        CtrHmacKeyProto proto = CtrHmacKeyProto.parseFrom(serialization.value, ProtoRegistry.getInstance());
                        // The outer key and both inner keys must be version 0, and each check
                        // throws its own message.
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        if (proto.getAesCtrKey().getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
                        }
                        if (proto.getHmacKey().getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
                        }
                        CtrHmacParamsBuilder paramsBuilder = CtrHmacParams.builder();
                        // Both key sizes come from the actual inner key value lengths, while IV
                        // size, tag size and hash come from the inner keys' params.
                        paramsBuilder.setAesKeySizeBytes(proto.getAesCtrKey().getKeyValue().size());
                        paramsBuilder.setHmacKeySizeBytes(proto.getHmacKey().getKeyValue().size());
                        paramsBuilder.setIvSizeBytes(proto.getAesCtrKey().getParams().getIvSize());
                        paramsBuilder.setTagSizeBytes(proto.getHmacKey().getParams().getTagSize());
                        paramsBuilder.hashType = CtrHmacConverter.toHashType(proto.getHmacKey().getParams().getHash());
                        paramsBuilder.variant = CtrHmacConverter.toVariant(serialization.outputPrefixType);
                        CtrHmacParams params = paramsBuilder.build();
                        // This builder holds two secrets, and each inner key's bytes are copied
                        // into its own SecretHolder.
                        CompositeKeyBuilder keyBuilder = new CompositeKeyBuilder(4, false);
                        keyBuilder.aesKeyBytes = null;
                        keyBuilder.hmacKeyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.parameters = params;
                        byte[] aesKey = proto.getAesCtrKey().getKeyValue().toByteArray();
                        keyBuilder.aesKeyBytes = new SecretHolder(KeyMaterial.copyOf(aesKey));
                        byte[] hmacKey = proto.getHmacKey().getKeyValue().toByteArray();
                        keyBuilder.hmacKeyBytes = new SecretHolder(KeyMaterial.copyOf(hmacKey));
                        keyBuilder.variantOrIdRequirement = serialization.idRequirement;
                        key = keyBuilder.buildCtrHmacKey();
                    } catch (InvalidProtoException e) {
                        SecurityErrors.fail("Parsing AesCtrHmacAeadKey failed");
                    }
                } else {
                    KeyErrors.fail("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }
                return key;
            case 21:
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        GcmKeyProto proto = GcmKeyProto.parseFrom(serialization.value, ProtoRegistry.getInstance());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        CompositeKeyBuilder paramsBuilder = GcmParams.builder();
                        // As in parseParameters, only the key size comes from the proto; IV and
                        // tag sizes take the builder defaults.
                        paramsBuilder.setKeySizeBytes(proto.getKeyValue().size());
                        paramsBuilder.setDefaultIvSize();
                        paramsBuilder.setDefaultTagSize();
                        paramsBuilder.variantOrIdRequirement = GcmVariantConverter.fromOutputPrefixType(serialization.outputPrefixType);
                        GcmParams params = paramsBuilder.buildGcmParameters();
                        KeyBuilder keyBuilder = new KeyBuilder(4, false);
                        keyBuilder.keyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.parameters = params;
                        byte[] bs = proto.getKeyValue().toByteArray();
                        keyBuilder.keyBytes = new SecretHolder(KeyMaterial.copyOf(bs));
                        keyBuilder.variantOrIdRequirement = serialization.idRequirement;
                        key = keyBuilder.buildGcmKey();
                    } catch (InvalidProtoException e) {
                        SecurityErrors.fail("Parsing AesGcmKey failed");
                    }
                } else {
                    KeyErrors.fail("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
                }
                return key;
            default:
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        GcmSivKeyProto proto = GcmSivKeyProto.parseFrom(serialization.value, ProtoRegistry.getInstance());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        GcmSivParamsBuilder paramsBuilder = GcmSivParams.builder();
                        // The GCM-SIV key size is the stored key length, and the variant comes
                        // from the serialization's prefix type.
                        paramsBuilder.setKeySizeBytes(proto.getKeyValue().size());
                        paramsBuilder.variant = GcmSivVariantConverter.fromOutputPrefixType(serialization.outputPrefixType);
                        GcmSivParams params = paramsBuilder.build();
                        KeyBuilder keyBuilder = new KeyBuilder(5, false);
                        keyBuilder.keyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.parameters = params;
                        byte[] bs = proto.getKeyValue().toByteArray();
                        keyBuilder.keyBytes = new SecretHolder(KeyMaterial.copyOf(bs));
                        keyBuilder.variantOrIdRequirement = serialization.idRequirement;
                        key = keyBuilder.buildGcmSivKey();
                    } catch (InvalidProtoException e) {
                        SecurityErrors.fail("Parsing AesGcmSivKey failed");
                    }
                } else {
                    KeyErrors.fail("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
                }
                return key;
        }
    }

    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        int variant = this.variant;
        Object primitive = null;
        switch (variant) {
            case 10:
                {
                    KeySerialization serialization = ((LegacyKey) key).serialization;
                    // The serialization is checked before its id requirement or value is used. The
                    // proto parser is looked up by proto class and the serialization's type URL.
                    LegacyKey.checkSerialization(serialization);
                    Integer idRequirement = serialization.idRequirement;
                    LegacyKeyProto proto = (LegacyKeyProto) ParserRegistry.INSTANCE.getParser(LegacyKeyProto.class, serialization.typeUrl).parse(serialization.value);
                    PrefixType prefixType = serialization.outputPrefixType;
                    // Ordinal 1 takes the tink prefix for idRequirement, 2 and 4 the legacy
                    // prefix, and 3 the empty prefix. Any other ordinal fails and returns null.
                    int ordinal = prefixType.ordinal();
                    byte[] bs;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                bs = OutputPrefix.EMPTY.toByteArray();
                            } else {
                                if (ordinal != 4) {
                                    ValueErrors.fail(prefixType, "unknown output prefix type ");
                                    return primitive;
                                }
                                bs = OutputPrefix.legacy(idRequirement).toByteArray();
                            }
                        } else {
                            bs = OutputPrefix.legacy(idRequirement).toByteArray();
                        }
                    } else {
                        bs = OutputPrefix.tink(idRequirement).toByteArray();
                    }
                    LegacyPrimitive legacyPrimitive = new LegacyPrimitive();
                    // The prefix must be empty or exactly 5 bytes; any other length fails instead
                    // of yielding the primitive.
                    if (bs.length != 0 && bs.length != 5) {
                        KeyErrors.fail("identifier has an invalid length");
                    } else {
                        primitive = legacyPrimitive;
                    }
                    return primitive;
                }
            case 11:
                {
                    CmacKey cmacKey = (CmacKey) key;
                    // Only 32-byte keys pass. A 16-byte CMAC key fails with the size message
                    // before the FIPS check runs.
                    if (cmacKey.parameters.keySize == 32) {
                        if (FipsPolicy.isCompatible(1)) {
                            // When a provider is found, a provider-backed CMAC is tried first.
                            // With no provider, SoftwareCmac is used directly.
                            Provider provider = ProviderLookup.getProvider();
                            if (provider != null) {
                                try {
                                    return ProviderCmac.create(cmacKey, provider);
                                } catch (GeneralSecurityException e) {
                                    // fall back to the implementation without a provider
                                }
                            }
                            primitive = new SoftwareCmac();
                        } else {
                            SecurityErrors.fail("Cannot use AES-CMAC in FIPS-mode.");
                        }
                    } else {
                        SecurityErrors.fail("AesCmacKey size wrong, must be 32 bytes");
                    }
                    return primitive;
                }
            case 14:
                {
                    CtrHmacKey ctrHmacKey = (CtrHmacKey) key;
                    Object cipher = CtrCipher.CIPHER;
                    byte[] aesKey = ((KeyMaterial) ctrHmacKey.aesKeyBytes.material).toByteArray();
                    CtrHmacParams params = ctrHmacKey.parameters;
                    int ivSize = params.ivSize;
                    // The FIPS module check comes first; the key-length, IV and tag checks below
                    // run only when it passes.
                    if (FipsPolicy.isCompatibleWithModule(2)) {
                        // The AES key length is validated before the IV is checked.
                        AesKeySizes.validate(aesKey.length);
                        new SecretKeySpec(aesKey, "AES");
                        int blockSize = ((Cipher) CtrCipher.CIPHER.get()).getBlockSize();
                        // The IV must be from 12 bytes up to the cipher's block size. With a
                        // 16-byte block, sizes 12 to 16 pass and 8 or 20 fail.
                        if (ivSize >= 12 && ivSize <= blockSize) {
                            // The MAC algorithm name is "HMAC" followed by the hash type's string
                            // form, used with the HMAC key bytes to build a MacPrf.
                            String algorithm = "HMAC" + params.hashType;
                            byte[] hmacKey = ((KeyMaterial) ctrHmacKey.hmacKeyBytes.material).toByteArray();
                            SecretKeySpec spec = new SecretKeySpec(hmacKey, "HMAC");
                            MacPrf prf = new MacPrf(algorithm, spec);
                            int tagSize = params.tagSize;
                            // The tag must be at least 10 bytes and at most the PRF's
                            // maxOutputLength. Either bound failing throws
                            // InvalidAlgorithmParameterException directly, not through the fail
                            // helper.
                            if (tagSize < 10) {
                                throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
                            }
                            byte[] empty = new byte[0];
                            ThreadLocal localMac = (ThreadLocalMac) prf.localMac;
                            if (tagSize > prf.maxOutputLength) {
                                throw new InvalidAlgorithmParameterException("tag size too big");
                            }
                            ((Mac) localMac.get()).update(empty);
                            Arrays.copyOf(((Mac) localMac.get()).doFinal(), tagSize);
                            ctrHmacKey.outputPrefix.toByteArray();
                            primitive = new CtrHmacAead();
                        } else {
                            SecurityErrors.fail("invalid IV size");
                        }
                    } else {
                        SecurityErrors.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
                    }
                    return primitive;
                }
            default:
                {
                    EaxKey eaxKey = (EaxKey) key;
                    int blockSize = EaxCipher.BLOCK_SIZE;
                    if (FipsPolicy.isCompatible(1)) {
                        EaxParams params = eaxKey.parameters;
                        // EAX accepts only a 16-byte tag. A tag size of 12 throws with "not 12" in
                        // the message.
                        if (params.tagSize != 16) {
                            String message = "AesEaxJce only supports 16 byte tag size, not " + params.tagSize;
                            throw new GeneralSecurityException(message);
                        }
                        byte[] keyBytes = ((KeyMaterial) eaxKey.keyBytes.material).toByteArray();
                        int ivSize = params.ivSize;
                        eaxKey.outputPrefix.toByteArray();
                        EaxCipher eaxCipher = new EaxCipher();
                        if (FipsPolicy.isCompatible(1)) {
                            // The IV must be exactly 12 or 16 bytes. An 8-byte IV fails before the
                            // key length is validated.
                            if (ivSize != 12 && ivSize != 16) {
                                KeyErrors.fail("IV size should be either 12 or 16 bytes");
                            } else {
                                AesKeySizes.validate(keyBytes.length);
                                new SecretKeySpec(keyBytes, "AES");
                                // MAC parameters are chosen from the key length, and the MAC key
                                // is built from a fresh copy of the key bytes.
                                MacParams macParams = MacParams.forKeySize(keyBytes.length);
                                KeyMaterial material = KeyMaterial.copyOf(keyBytes);
                                MacFactory.create(MacKey.create(macParams, new SecretHolder(material)));
                                primitive = eaxCipher;
                            }
                        } else {
                            SecurityErrors.fail("Can not use AES-EAX in FIPS-mode.");
                        }
                    } else {
                        SecurityErrors.fail("Can not use AES-EAX in FIPS-mode.");
                    }
                    return primitive;
                }
        }
    }
}
