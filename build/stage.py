#!/usr/bin/env python3
"""Staging loop: compile src/main/java with Maven, from clean so that no class of a moved file stays
behind; move every file with a compile error to src/pending/java (git mv), until the rest compiles.  With --back [PATH...], first move every pending
file (or those under the given paths below src/pending/java, e.g. com/midelor/notify) back, except
those named in build/pending-keep.txt, so that all that compiles now returns."""
import os, re, subprocess, sys

ROOT = subprocess.check_output(['git', 'rev-parse', '--show-toplevel'], text=True).strip()
MAIN, PEND = 'src/main/java/', 'src/pending/java/'
ERR = re.compile(r'(?:file://)?(' + re.escape(ROOT) + r'/src/main/java/[^\s:\[]+\.(?:java|kt))')

def first_commit_files():
    first = subprocess.check_output(['git', 'rev-list', '--max-parents=0', 'HEAD'], text=True).split()[-1]
    return set(subprocess.check_output(['git', 'ls-tree', '-r', '--name-only', first, 'src'], text=True).split('\n'))

def move(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.check_call(['git', 'add', src], cwd=ROOT)
    subprocess.check_call(['git', 'mv', src, dst], cwd=ROOT)

def compile_errors():
    p = subprocess.run(['mvn', '-o', '-q', 'clean', 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = p.stdout + p.stderr
    open(os.path.join(ROOT, 'target', 'stage.log'), 'w').write(out)
    return p.returncode, {os.path.relpath(m, ROOT) for m in ERR.findall(out)}

def main():
    os.chdir(ROOT)
    if '--back' in sys.argv:
        keep = set()
        if os.path.exists('build/pending-keep.txt'):
            keep = {l.strip() for l in open('build/pending-keep.txt') if l.strip()}
        roots = [PEND + a for a in sys.argv[sys.argv.index('--back') + 1:]] or [PEND]
        for d, _, fs in (w for r in roots for w in os.walk(r)):
            for f in fs:
                p = os.path.join(d, f)
                if p not in keep:
                    move(p, MAIN + p[len(PEND):])
    for i in range(40):
        rc, bad = compile_errors()
        print(f'pass {i}: rc={rc}, {len(bad)} files with errors', flush=True)
        if rc == 0:
            return
        if not bad:
            sys.exit('build fails outside src/main/java; see target/stage.log')
        for f in sorted(bad):
            move(f, PEND + f[len(MAIN):])

main()
