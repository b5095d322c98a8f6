// Writes the Quran reader's verse text into <target>/generated-assets/quran/: quran.sql (the verse rows: Arabic,
// Indonesian translation, reading; one statement a line) and sura/NNN.json (the English translation), from the npm
// package quran-json 3.1.2, fetched once into <target>/npm. The footnote of 113:1 was written for this project.
// Usage: node tools/quran-text.js <target dir>
const fs = require('fs'), path = require('path'), { execFileSync } = require('child_process');
const npm = path.join(process.argv[2], 'npm'), out = path.join(process.argv[2], 'generated-assets/quran');
const tgz = path.join(npm, 'quran-json-3.1.2.tgz');
fs.mkdirSync(path.join(out, 'sura'), { recursive: true });
fs.mkdirSync(npm, { recursive: true });
if (!fs.existsSync(tgz)) {
  execFileSync('npm', ['pack', '--loglevel=warn', 'quran-json@3.1.2', '--pack-destination', npm], { stdio: ['ignore', 'ignore', 'inherit'] });
}
const names = ['quran_id.json', 'quran_transliteration.json', 'quran_en.json'];
execFileSync('tar', ['xzf', tgz, '-C', npm].concat(names.map((name) => 'package/dist/' + name)));
const [id, read, en] = names.map((name) => JSON.parse(fs.readFileSync(path.join(npm, 'package/dist', name))));
const footnote = { '113:1': ' <footnote><a href="s114a1.htm#anz"><img src="anz"></img></a> Together with An-Nas, this sura is'
  + " called al-Mu'awwidhatayn, the two suras of seeking refuge.</footnote>" };
const q = (s) => "'" + s.replace(/'/g, "''") + "'";
const sql = ['DELETE FROM quran_id', 'DELETE FROM surat_id'];
for (const sura of id) {
  const n = sura.id, ayat = {};
  sql.push('INSERT INTO quran_id (suraId, verseID, ayahText, indoText, readText) VALUES ' + sura.verses.map((v, i) =>
    `(${n}, ${v.id}, ${q(v.text)}, ${q(v.translation)}, ${q(read[n - 1].verses[i].transliteration)})`).join(', '));
  en[n - 1].verses.forEach((v) => { ayat[v.id] = { translate: [v.translation + (footnote[n + ':' + v.id] || '')] }; });
  fs.writeFileSync(path.join(out, 'sura', String(n).padStart(3, '0') + '.json'),
    JSON.stringify({ count: sura.verses.length, ayat }, null, 1) + '\n');
}
fs.writeFileSync(path.join(out, 'quran.sql'), sql.join('\n') + '\n');
console.log('quran-text: ' + id.length + ' suras -> ' + out);
