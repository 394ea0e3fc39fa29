#!/usr/bin/env python3
"""Compiles the app's and the AARs' resources with Debian's aapt (API 29) into target/app-res.apk,
writes the R classes to target/generated-sources/r and Robolectric's test_config.properties.
Run from the repository root (or give the root as the first argument / RES_ROOT).
Inputs: src/main/{res,AndroidManifest.xml,assets}, target/aar-unpacked/<artifactId>/{res,R.txt,AndroidManifest.xml}."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.environ.get('RES_ROOT', '.'))
T = os.path.join(ROOT, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                                 'android-all-15-robolectric-14663667-2.jar')
APP_PKG = 'com.calvofen.launcher'
ALIASES = ['com.example.ramdomwallpapertest', 'com.welrovan.select', 'com.welrovan.theme', 'com.midelor', 'com.welrovan.lib.theme']
SKIP_R = {'com.midelor'}  # its first-commit R.java is built: its id classes extend the app's
ANS = 'http://schemas.android.com/apk/res/android'
ANIM, ATTR = 0x01, 0x04  # the code's type ids; aapt 1 insists on attr = 0x01, so the two are swapped around aapt


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('res.py: %s failed:\n%s%s' % (cmd[0], r.stdout, r.stderr))
    return r.stdout


def fw_extra():
    """Tiny framework apk (package android, 0x01) with the public attrs newer than framework-res (API 29),
    at their real ids from android-all. Returns (apk path, set of those attr names). Cached under target/."""
    d = os.path.join(T, 'res-fw-extra')
    apk, names = os.path.join(d, 'fw-extra.apk'), os.path.join(d, 'attrs.txt')
    if os.path.exists(apk) and os.path.exists(names):
        return apk, set(open(names).read().split())
    old = set(re.findall(r'spec resource 0x0101\w{4} android:attr/(\w+):', run('aapt', 'dump', 'resources', FW)))
    new = {n: int(v) for n, v in re.findall(r'int (\w+) = (\d+);', run('javap', '-constants', '-cp', ANDROID_ALL,
                                                                        'android.R$attr')) if n not in old}
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res/values'))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANS)
    with open(os.path.join(d, 'res/values/attrs.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<attr name="%s"/>\n' % n for n in sorted(new)))
    with open(os.path.join(d, 'res/values/public.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<public type="attr" name="%s" id="0x%08x"/>\n' % (n, v)
                                                         for n, v in sorted(new.items())))
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
        '-F', apk)
    with open(names, 'w') as f:
        f.write('\n'.join(sorted(new)))
    return apk, set(new)


# ---------------------------------------------------------------- sanitizing the AARs' res for aapt 1

def put(path, data, src=None):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if data is None:
        try:
            os.link(src, path)
        except OSError:
            shutil.copyfile(src, path)
    else:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(data)


def dedupe_styleable(m):
    seen = set()

    def one(a):
        n = a.group(1)
        if n in seen:
            return ''
        seen.add(n)
        return a.group(0)
    return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)


def fix_values(s, newer):
    s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, s, flags=re.S)
    s = re.sub(r'<attr\s[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)',
               lambda m: '' if m.group(1) in newer else m.group(0), s, flags=re.S)
    return s


def fix_xml(s, newer):
    s = s.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"', lambda m: '' if m.group(1) in newer else m.group(0), s)


AAPT_NS = 'http://schemas.android.com/aapt'
for _p, _u in [('android', ANS), ('app', 'http://schemas.android.com/apk/res-auto'), ('aapt', AAPT_NS),
               ('tools', 'http://schemas.android.com/tools')]:
    ET.register_namespace(_p, _u)


def inline_aapt_attrs(text, out_res, typ, name):
    """aapt 2's <aapt:attr name="android:x"><child/></aapt:attr>: the child goes into a file of its own."""
    root = ET.fromstring(text)
    n = 0
    for parent in list(root.iter()):
        for a in [c for c in parent if c.tag == '{%s}attr' % AAPT_NS]:
            child = list(a)[0]
            attr = a.get('name')
            sub = {'android:animation': 'animator', 'android:interpolator': 'interpolator'}.get(attr, typ)
            sub_name = '%s__aapt%d' % (name, n)
            n += 1
            put(os.path.join(out_res, sub, sub_name + '.xml'), ET.tostring(child, encoding='unicode'))
            parent.remove(a)
            pfx, local = attr.split(':')
            parent.set('{%s}%s' % (ANS, local) if pfx == 'android' else local, '@%s/%s' % (sub, sub_name))
    return ET.tostring(root, encoding='unicode')


def sanitize(libs, newer, out):
    files = []  # (src, lib, dir, file name, text or None)
    for lib, res in libs:
        for dr in sorted(os.listdir(res)):
            v = re.search(r'-v(\d+)(?:-|$)', dr)
            if v and int(v.group(1)) >= 30:
                continue
            for fn in sorted(os.listdir(os.path.join(res, dr))):
                src = os.path.join(res, dr, fn)
                text = open(src, encoding='utf-8').read() if fn.endswith('.xml') else None
                files.append((src, lib, dr, fn, text))
    macros = {}
    for _, _, dr, _, text in files:
        if dr.startswith('values') and text and '<macro' in text:
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S))
    for src, lib, dr, fn, text in files:
        dst = os.path.join(out, lib, dr, fn)
        if text is not None:
            if '@macro/' in text:
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), text)
            if dr.startswith('values'):
                text = fix_values(text, newer)
            else:
                text = fix_xml(text, newer)
                if 'aapt:attr' in text:
                    text = inline_aapt_attrs(text, os.path.join(out, lib), dr, fn[:-4])
        put(dst, text, src)


# ---------------------------------------------------------------- swapping type ids 0x01 <-> 0x04 back

def sw(v):
    return v ^ ((ANIM ^ ATTR) << 16) if v >> 24 == 0x7f and (v >> 16) & 0xff in (ANIM, ATTR) else v


def patch_u32(b, o):
    struct.pack_into('<I', b, o, sw(struct.unpack_from('<I', b, o)[0]))


def patch_value(b, o):  # Res_value at o: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic reference/attribute
        patch_u32(b, o + 4)


def pool_string(b, p, i):
    flags, start = struct.unpack_from('<II', b, p + 16)
    o = p + start + struct.unpack_from('<I', b, p + 28 + 4 * i)[0]
    if flags & 0x100:  # utf-8: char len, byte len (1 or 2 bytes each)
        o += 2 if b[o] & 0x80 else 1
        n = b[o] & 0x7f
        if b[o] & 0x80:
            n, o = (n << 8) | b[o + 1], o + 1
        return bytes(b[o + 1:o + 1 + n]).decode('utf-8')
    n = struct.unpack_from('<H', b, o)[0]
    return bytes(b[o + 2:o + 2 + 2 * n]).decode('utf-16-le')


def swap_arsc(data):
    b = bytearray(data)
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        typ, hs, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0200 and struct.unpack_from('<I', b, o + 8)[0] == 0x7f:
            ts = o + struct.unpack_from('<I', b, o + 268)[0]
            if pool_string(b, ts, 0) != 'attr':
                sys.exit('res.py: attr is not type 0x01 in aapt output')
            a, c = ts + 28 + 4 * (ANIM - 1), ts + 28 + 4 * (ATTR - 1)
            b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
            groups, p = [], o + hs
            while p < o + size:
                ct, chs, cs = struct.unpack_from('<HHI', b, p)
                if ct in (0x0201, 0x0202):
                    if b[p + 8] in (ANIM, ATTR):
                        b[p + 8] ^= ANIM ^ ATTR
                    if ct == 0x0202:
                        groups.append([b[p + 8], p, p + cs])
                    else:
                        groups[-1][2] = p + cs
                        cnt, start = struct.unpack_from('<II', b, p + 12)
                        for i in range(cnt):
                            e = struct.unpack_from('<I', b, p + chs + 4 * i)[0]
                            if e == 0xffffffff:
                                continue
                            e += p + start
                            esz, flags = struct.unpack_from('<HH', b, e)
                            if flags & 1:  # bag: parent, count, maps (name, value)
                                patch_u32(b, e + 8)
                                for k in range(struct.unpack_from('<I', b, e + 12)[0]):
                                    m = e + esz + 12 * k
                                    patch_u32(b, m)
                                    patch_value(b, m + 4)
                            else:
                                patch_value(b, e + esz)
                p += cs
            if groups and sum(e - s for _, s, e in groups) == groups[-1][2] - groups[0][1]:  # type id order
                first = groups[0][1]
                body = b''.join(bytes(b[s:e]) for _, s, e in sorted(groups))
                b[first:first + len(body)] = body
        o += size
    return bytes(b)


def swap_xml(data):
    b = bytearray(data)
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        typ, hs, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0180:
            for p in range(o + hs, o + size, 4):
                patch_u32(b, p)
        elif typ == 0x0102:
            x = o + hs
            start, asz, cnt = struct.unpack_from('<HHH', b, x + 8)
            for i in range(cnt):
                patch_value(b, x + start + i * asz + 12)
        elif typ == 0x0104:
            patch_value(b, o + hs + 4)
        o += size
    return bytes(b)


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zi, zipfile.ZipFile(tmp, 'w') as zo:
        for info in zi.infolist():
            d = zi.read(info)
            if info.filename == 'resources.arsc':
                d, info.compress_type = swap_arsc(d), zipfile.ZIP_STORED
            elif info.filename.endswith('.xml') and d[:2] == b'\x03\x00':
                d = swap_xml(d)
            zo.writestr(info, d)
    os.replace(tmp, path)


# ---------------------------------------------------------------- main

def main():
    man = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src/main/res')
    assets = os.path.join(ROOT, 'src/main/assets')
    fw2, newer = fw_extra()
    libs = []  # (name, res dir, package, has R.txt entries)
    for d in sorted(glob.glob(os.path.join(T, 'aar-unpacked/*/'))):
        name = os.path.basename(d.rstrip('/'))
        rtxt = os.path.join(d, 'R.txt')
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        n = sum(1 for _ in open(rtxt)) if os.path.exists(rtxt) else 0
        libs.append((name, os.path.join(d, 'res'), pkg, n))
    # a library's R.txt holds its dependencies' entries too: bigger first = dependants before dependencies
    libs.sort(key=lambda l: (-l[3], l[0]))
    out = os.path.join(T, 'res')
    shutil.rmtree(out, ignore_errors=True)
    sanitize([(n, r) for n, r, _, _ in libs if os.path.isdir(r)], newer, os.path.join(out, 'lib'))
    # the app's res, with a public.xml whose anim and attr type ids are swapped
    for dp, _, fns in os.walk(app_res):
        for fn in fns:
            src = os.path.join(dp, fn)
            put(os.path.join(out, 'app', os.path.relpath(src, app_res)), None, src)
    pub = os.path.join(out, 'app/values/public.xml')
    if os.path.exists(pub):
        s = open(pub, encoding='utf-8').read()
        os.unlink(pub)
        put(pub, re.sub(r'(?i)0x7f0([14])', lambda m: '0x7f0%d' % (ANIM ^ ATTR ^ int(m.group(1))), s))
    rdir = os.path.join(out, 'r')
    apk = os.path.join(T, 'app-res.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', man, '-I', FW, '-I', fw2, '-J', rdir,
           '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', os.path.join(out, 'app')]
    cmd += [x for n, r, _, _ in libs if os.path.isdir(os.path.join(out, 'lib', n)) for x in
            ('-S', os.path.join(out, 'lib', n))]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    os.makedirs(rdir)
    run(*cmd)
    swap_apk(apk)
    # R classes: the app's from aapt (ids swapped back, nested classes open so the others can extend them)
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    rj = open(os.path.join(rdir, APP_PKG.replace('.', '/'), 'R.java'), encoding='utf-8').read()
    rj = re.sub(r'0x7f0([14])', lambda m: '0x7f0%d' % (ANIM ^ ATTR ^ int(m.group(1))), rj)
    rj = rj.replace('public static final class', 'public static class')
    put(os.path.join(gen, APP_PKG.replace('.', '/'), 'R.java'), rj)
    types = re.findall(r'public static class (\w+) \{', rj)
    pkgs = ALIASES + sorted({p for _, _, p, n in libs if n})
    for p in pkgs:
        if p in SKIP_R or p == APP_PKG:
            continue
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, APP_PKG, t) for t in types)
        put(os.path.join(gen, p.replace('.', '/'), 'R.java'),
            '/* Generated by build/res.py: the app\'s ids. */\npackage %s;\n\npublic final class R {\n%s}\n'
            % (p, body))
    props = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    put(props, 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (man, apk, APP_PKG))


if __name__ == '__main__':
    main()
