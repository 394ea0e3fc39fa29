#!/usr/bin/env python3
"""Merges each AAR that maven-dependency-plugin copied to target/aar (target/aar-test) into target/classes
(target/test-classes): its classes.jar and libs/*.jar. Puts the res/, R.txt and AndroidManifest.xml of each
main AAR under target/aar-unpacked/<artifactId>/ for build/res.py. conscrypt-android is skipped: its classes
shadow Robolectric's conscrypt (conscrypt-openjdk-uber is used instead)."""
import glob, io, os, re, shutil, zipfile

SKIP_IN_JAR = re.compile(r'(^|/)module-info\.class$|^META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$')
UNPACK = re.compile(r'^(res/|R\.txt$|AndroidManifest\.xml$)')


def merge_jar(data, out):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if not entry.is_dir() and not SKIP_IN_JAR.search(entry.filename):
                jar.extract(entry, out)


used = set()
shutil.rmtree('target/aar-unpacked', ignore_errors=True)
for src, out in (('target/aar', 'target/classes'), ('target/aar-test', 'target/test-classes')):
    for path in sorted(glob.glob(src + '/*.aar')):
        stem = re.sub(r'-\d[^-]*(-.*)?\.aar$', '', os.path.basename(path))  # groupId.artifactId
        if 'conscrypt' in stem:
            continue
        name = stem.rsplit('.', 1)[-1]
        name = stem if name in used else name
        used.add(name)
        with zipfile.ZipFile(path) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry):
                    merge_jar(aar.read(entry), out)
                elif out == 'target/classes' and UNPACK.match(entry) and not entry.endswith('/'):
                    aar.extract(entry, 'target/aar-unpacked/' + name)
