#!/usr/bin/env python3
"""Recomputes the staged source set: pom.xml's excludes between staged:begin and staged:end.

Run from the project root after `mvn -q generate-sources` (R classes and the AARs' classes are then
in target/classes):  python3 build/stage.py
1. javac compiles every file of src/main/java with stubs/ (class path: the Maven compile class path
   plus target/classes); the files it reports errors in are broken.
2. javac compiles the other files alone (with stubs/, no source path); a file that fails now uses a
   left-out one, and is left out too. This repeats until a round has no error, so every file in the
   build compiles with only what is in the build.
3. The excludes are rewritten to cover every other file (folders where a whole folder is out).
"""
import os, re, subprocess, sys

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
TMP = os.path.join(ROOT, 'target/stage')
os.makedirs(TMP, exist_ok=True)


def java_files(base):
    out = []
    for d, _, fs in os.walk(base):
        out += [os.path.relpath(os.path.join(d, f), base) for f in fs if f.endswith('.java')]
    return sorted(out)


def classpath():
    cp_file = os.path.join(TMP, 'cp.txt')
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file,
                    '-Dmdep.includeScope=compile'], check=True)
    return open(cp_file).read().strip() + os.pathsep + os.path.join(ROOT, 'target/classes')


def broken_files(cp, sources, sourcepath):
    """javac over the given files of src/main/java with all of stubs/: the files it reports errors in."""
    files = [os.path.join(SRC, f) for f in sorted(sources)]
    files += [os.path.join(STUBS, f) for f in java_files(STUBS)]
    lst = os.path.join(TMP, 'files.txt')
    open(lst, 'w').write('\n'.join(files))
    log = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-Xlint:-options', '-source', '8', '-target', '8',
                          '-encoding', 'UTF-8', '-Xmaxerrs', '10000000', '-proc:none', '-cp', cp,
                          '-sourcepath', sourcepath, '-d', os.path.join(TMP, 'classes'), '@' + lst],
                         capture_output=True, text=True).stderr
    open(os.path.join(TMP, 'javac.log'), 'w').write(log)
    bad = set()
    for line in log.splitlines():
        m = re.match(r'^(\S+?\.java):\d+: error', line)
        if m and m.group(1).startswith(SRC + '/'):
            bad.add(m.group(1)[len(SRC) + 1:])
    return bad


def excludes(included):
    out = []

    def walk(rel):
        for n in sorted(os.listdir(os.path.join(SRC, rel))):
            r = (rel + '/' + n) if rel else n
            if os.path.isdir(os.path.join(SRC, r)):
                inside = [i for i in included if i.startswith(r + '/')]
                if inside or os.path.isdir(os.path.join(STUBS, r)):
                    walk(r)
                else:
                    out.append(r + '/**')
            elif n.endswith('.java') and n != 'R.java' and r not in included:
                out.append(r)
    walk('')
    return ''.join('            <exclude>%s</exclude>\n' % o.replace('$', '?') for o in out)


cp = classpath()
every = [f for f in java_files(SRC) if os.path.basename(f) != 'R.java' and os.path.basename(f).count('.') == 1]
bad = broken_files(cp, every, STUBS)
included = set(every) - bad
rounds = 0
while True:
    rounds += 1
    more = broken_files(cp, included, STUBS) & included
    if not more:
        break
    included -= more
open(os.path.join(TMP, 'included.txt'), 'w').write(''.join(f + '\n' for f in sorted(included)))
pom = open(os.path.join(ROOT, 'pom.xml')).read()
a, b = pom.index('<!-- staged:begin -->'), pom.index('<!-- staged:end -->')
pom = pom[:a] + '<!-- staged:begin -->\n' + excludes(included) + '            ' + pom[b:]
open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
print('broken %d, left out with them %d, in the build %d (%d rounds)' % (len(bad), len(every) - len(bad) - len(included), len(included), rounds))
