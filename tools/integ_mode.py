#!/usr/bin/env python3
"""Integration mode (run in your clone's root): rewrites the WORKING-TREE build/excluded.txt so that all
app code is in the build (every com.belletec file, every unnamed 'app helper' of the notes, every file
added since the first commit). Then `mvn -B -q -o compile 2>&1 | grep 'ERROR.*app-src'` shows what
still fails across the whole app. Restore before committing: `git checkout build/excluded.txt`
(never commit the integration-mode list)."""
import csv, subprocess
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', '33991cb'], capture_output=True, text=True).stdout.split())
rows = csv.DictReader(open('../shared/notes/unnamed-files.tsv'), delimiter='\t')
app = {r['path'] for r in rows if r['category'] == 'app helper'}
lines = open('build/excluded.txt').read().splitlines()
keep = [l for l in lines if l.startswith('#') or not (l.startswith('src/main/java/com/belletec') or l in app or (l and l not in first))]
open('build/excluded.txt', 'w').write('\n'.join(keep) + '\n')
print(f'integration mode: {len(lines)} -> {len(keep)} lines in build/excluded.txt (working tree only)')
