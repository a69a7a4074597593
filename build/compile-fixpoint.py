#!/usr/bin/env python3
"""Finds the sources that don't compile yet: compiles BUILD_DIR/src-included with kotlinc and
javac, drops each file that has an error, and repeats until both pass. Prints the dropped
paths (relative to src/main/java) that exist in src/main/java.
Usage: build/compile-fixpoint.py BUILD_DIR   (after `mvn -DbuildDir=BUILD_DIR generate-sources`)"""
import os, re, subprocess, sys, shutil, glob
T = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target')
SRC = os.path.join(T, 'src-included')
WORK = os.path.join(T, 'fixpoint')
home = os.path.expanduser('~/.m2/repository')
def cp_of(scope, out):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-DincludeScope=' + scope], check=True, stdout=subprocess.DEVNULL)
    return [p for p in open(out).read().strip().split(':') if p and not p.endswith('.aar')]
os.makedirs(WORK, exist_ok=True)
deps = cp_of('compile', WORK + '/cp.txt') + [p for p in cp_of('provided', WORK + '/cpp.txt') if 'android-all' in p]
deps.append(os.path.join(T, 'classes'))
kc = ['kotlin-compiler-embeddable/1.9.24/kotlin-compiler-embeddable-1.9.24.jar', 'kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar',
      'kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar', 'kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
      'kotlin-daemon-embeddable/1.9.24/kotlin-daemon-embeddable-1.9.24.jar']
kcp = [os.path.join(home, 'org/jetbrains/kotlin', k) for k in kc] + [
    os.path.join(home, 'org/jetbrains/annotations/13.0/annotations-13.0.jar'),
    os.path.join(home, 'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar')]
dropped = []
def files(ext):
    return [os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith(ext)]
def drop(paths, why):
    for p in sorted(paths):
        rel = os.path.relpath(p, SRC)
        print('drop %s (%s)' % (rel, why), file=sys.stderr)
        dropped.append(rel)
        os.remove(p)
kout = os.path.join(WORK, 'kotlin-classes')
while True:
    while True:
        shutil.rmtree(kout, ignore_errors=True)
        kts = files('.kt')
        if not kts:
            break
        r = subprocess.run(['java', '-Xmx3g', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', kout,
                            '-cp', ':'.join(deps), SRC], capture_output=True, text=True)
        bad = set()
        for line in (r.stdout + r.stderr).splitlines():
            m = re.match(r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java))(?::\d+:\d+|: \(\d+, \d+\))?: error:', line)
            if m:
                bad.add(os.path.abspath(m.group(1)))
        if r.returncode == 0:
            break
        if not bad:
            sys.exit('kotlinc failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
        drop([b for b in bad if os.path.exists(b)], 'kotlinc')
    jout = os.path.join(WORK, 'java-classes')
    shutil.rmtree(jout, ignore_errors=True)
    javas = files('.java')
    with open(WORK + '/javas.txt', 'w') as f:
        f.write('\n'.join(javas))
    r = subprocess.run(['javac', '-J-Xmx3g', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '10000000', '-proc:none',
                        '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', jout,
                        '-cp', ':'.join(deps + [kout]), '@' + WORK + '/javas.txt'], capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(\S+?\.java):\d+: error:', line)
        if m:
            bad.add(os.path.abspath(m.group(1)))
    if not bad:
        sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    drop([b for b in bad if os.path.exists(b)], 'javac')
orig = os.path.join(os.getcwd(), 'src/main/java')
for rel in sorted(dropped):
    if os.path.exists(os.path.join(orig, rel)):
        print(rel)
