/*
 * Stand-in, on this machine, for the remote services the Hive Manager app calls. It is not the
 * app's code and not any of those services: it answers their protocols for runs and tests.
 *
 * - The user's Cloudant/CouchDB database that Storage/StorageProvider replicates with
 *   (https://<apiKey>:<apiPassword>@<hivemanager.dbHost>/<dbName>): express-pouchdb over an
 *   in-memory PouchDB. A database is created on the first request for it, as the provisioning
 *   service creates it for a new user. POST /_session accepts any name/password pair.
 * - The export server (DataExport/DataExportService): POST /export/index.php?filetype=pdf|xlsx
 *   with the Gson JSON of PDFDataModel or XLSXDataModel; answers 200 with a PDF (pdfkit) or an
 *   XLSX workbook (exceljs) built from it.
 * - The HiveConnect API on the same base URL: POST /v1/index.php (form fields). req=51 answers the
 *   readings held for the hive named by field vm, "&req=51&st=T&data=[[ts,temp,weight],...]", or
 *   "&req=51&st=F" when none are held; req=6 keeps the posted log upload (id, data) and answers
 *   "&req=6&st=T".
 * - OpenWeatherMap's 5 day / 3 hour forecast: GET /data/2.5/forecast?lat=..&lon=..; 40 entries
 *   computed from the coordinates and the time (no real weather).
 * - Admin calls for tests and runs: POST /admin/readings {vm, rows:[[ts,temp,weight],...]} (JSON)
 *   adds readings for a hive; GET /admin/logs lists the received log uploads.
 *
 * Everything is kept in memory and is gone when the server stops. HTTPS only, on 127.0.0.1.
 * Usage: node server.js [keyFile certFile]; or env TLS_KEY, TLS_CERT (default certs/key.pem and
 * certs/cert.pem beside this file), PORT (default 6984). start.sh makes the certificate.
 */
'use strict';

const fs = require('fs');
const path = require('path');
const https = require('https');
const crypto = require('crypto');
const express = require('express');
const expressPouchDB = require('express-pouchdb');
const PouchDB = require('pouchdb-core')
  .plugin(require('pouchdb-adapter-memory'))
  .plugin(require('pouchdb-mapreduce'))
  .plugin(require('pouchdb-replication'))
  .defaults({ adapter: 'memory' });
const PDFDocument = require('pdfkit');
const ExcelJS = require('exceljs');

const keyFile = process.argv[2] || process.env.TLS_KEY || path.join(__dirname, 'certs', 'key.pem');
const certFile = process.argv[3] || process.env.TLS_CERT || path.join(__dirname, 'certs', 'cert.pem');
const port = Number(process.env.PORT || 6984);

/** First path segments that belong to the endpoints below, never to a database. */
const APP_PATHS = new Set(['export', 'v1', 'data', 'admin', 'favicon.ico']);

const readings = new Map(); // vm -> [[ts, temp, weight], ...]
const logs = []; // received req=6 uploads

const app = express();
const form = express.urlencoded({ extended: false, limit: '50mb' });
const json = express.json({ limit: '50mb' });

// ---------- CouchDB session ----------

// The replicator signs in with the key pair from the URL; any non-empty pair is accepted.
app.post('/_session', form, json, (req, res) => {
  const name = req.body && req.body.name;
  if (!name || !req.body.password) {
    return res.status(401).json({ error: 'unauthorized', reason: 'Name or password is incorrect.' });
  }
  res.cookie('AuthSession', crypto.randomBytes(16).toString('hex'), { httpOnly: true, path: '/' });
  res.json({ ok: true, name: name, roles: [] });
});

// ---------- Export ----------

app.post('/export/index.php', json, async (req, res, next) => {
  try {
    const data = req.body || {};
    if (req.query.filetype === 'pdf') {
      const bytes = await buildPdf(data);
      res.type('application/pdf').send(bytes);
    } else if (req.query.filetype === 'xlsx') {
      const bytes = await buildXlsx(data);
      res.type('application/vnd.openxmlformats-officedocument.spreadsheetml.sheet').send(bytes);
    } else {
      res.status(400).type('text/plain').send('unknown filetype');
    }
  } catch (e) {
    next(e);
  }
});

function text(value) {
  return value === undefined || value === null ? '' : String(value);
}

function buildPdf(data) {
  return new Promise((resolve, reject) => {
    const doc = new PDFDocument({ size: 'A4', margin: 50, info: { Title: text(data.title) } });
    const chunks = [];
    doc.on('data', (c) => chunks.push(c));
    doc.on('end', () => resolve(Buffer.concat(chunks)));
    doc.on('error', reject);

    doc.font('Helvetica-Bold').fontSize(18).text(text(data.title));
    doc.font('Helvetica').fontSize(10)
      .text(`${text(data.user_fname)} ${text(data.user_lname)} <${text(data.user_email)}>`)
      .text(`${text(data.date)}  ·  ${text(data.os)} ${text(data.version)}`);

    const section = (title, rows, line) => {
      if (!rows || rows.length === 0) return;
      doc.moveDown(0.4).font('Helvetica-Bold').fontSize(10).text(text(title));
      doc.font('Helvetica').fontSize(9);
      rows.forEach((r) => doc.text(line(r), { indent: 12 }));
    };

    (data.apiaries || []).forEach((apiary) => {
      doc.moveDown().font('Helvetica-Bold').fontSize(14)
        .text(`${text(apiary.apiary_number)} ${text(apiary.apiary_name)}`.trim());
      doc.font('Helvetica').fontSize(9)
        .text(`${text(apiary.latitude)}, ${text(apiary.longitude)}`);
      (apiary.hives || []).forEach((hive) => {
        doc.moveDown(0.6).font('Helvetica-Bold').fontSize(12).text(text(hive.name));
        doc.font('Helvetica').fontSize(9).text(
          [hive.hive_type, hive.colony_type, hive.queen_race, hive.queen_number, hive.queen_year]
            .filter((v) => v !== undefined && v !== null && v !== '').join(' · '));
        if (hive.queen_studbook_number) {
          doc.text(`${text(data.translation_studbook_number)}: ${hive.queen_studbook_number}`);
        }
        section(data.translation_inspections, hive.inspections, (i) =>
          `${text(i.inspection_date)}: strength ${text(i.strength)}, feeding ${text(i.feeding)}, ` +
          `${text(data.translation_gentleness)} ${text(i.gentleness)}, ` +
          `${text(data.translation_brood_pattern)} ${text(i.brood_pattern)}, ` +
          `${text(data.translation_flying_activity)} ${text(i.flying_activity)}`);
        section(data.translation_action_honey_harvest, hive.action_honey_harvest, (a) =>
          `${text(a.action_date)}: ${text(a.honey_type)}, ${text(a.weight)}`);
        section(data.translation_action_feeding, hive.action_feeding, (a) =>
          `${text(a.action_date)}: ${text(a.feeding_type)}, ${text(a.amount)}`);
        section(data.translation_action_varroa_diseases, hive.action_varroa_diseases, (a) =>
          `${text(a.action_date)}: ${text(a.event)} ${text(a.details)}`);
        section(data.translation_action_remarks, hive.action_remarks, (a) =>
          `${text(a.action_date)}: ${text(a.remark)}`);
      });
    });
    doc.end();
  });
}

/** One sheet per list of the posted model, one column per field found in its rows. */
async function buildXlsx(data) {
  const workbook = new ExcelJS.Workbook();
  workbook.creator = 'Hive Manager export stand-in';
  const info = workbook.addWorksheet('export');
  ['title', 'date', 'user_fname', 'user_lname', 'user_email', 'os', 'version']
    .forEach((k) => info.addRow([k, text(data[k])]));
  Object.keys(data).filter((k) => Array.isArray(data[k])).forEach((key) => {
    const rows = data[key];
    const columns = [];
    rows.forEach((r) => Object.keys(r || {}).forEach((c) => {
      if (!columns.includes(c)) columns.push(c);
    }));
    const sheet = workbook.addWorksheet(key.slice(0, 31));
    sheet.addRow(columns).font = { bold: true };
    rows.forEach((r) => sheet.addRow(columns.map((c) => {
      const v = (r || {})[c];
      return v !== null && typeof v === 'object' ? JSON.stringify(v) : v;
    })));
  });
  return Buffer.from(await workbook.xlsx.writeBuffer());
}

// ---------- HiveConnect API ----------

app.post('/v1/index.php', form, (req, res) => {
  const body = req.body || {};
  if (body.req === '51') {
    const rows = readings.get(text(body.vm)) || [];
    if (rows.length === 0) return res.type('text/plain').send('&req=51&st=F');
    return res.type('text/plain').send('&req=51&st=T&data=' + JSON.stringify(rows));
  }
  if (body.req === '6') {
    logs.push({ id: text(body.id), ts: text(body.ts), data: text(body.data), hash: text(body.hash),
      received: new Date().toISOString() });
    return res.type('text/plain').send('&req=6&st=T');
  }
  res.status(400).type('text/plain').send('&st=F');
});

app.post('/admin/readings', json, (req, res) => {
  const { vm, rows } = req.body || {};
  if (!vm || !Array.isArray(rows) || !rows.every((r) => Array.isArray(r) && r.length === 3 && r.every(isFinite))) {
    return res.status(400).json({ error: 'vm and rows [[ts, temp, weight], ...] are required' });
  }
  const held = (readings.get(String(vm)) || []).concat(rows);
  held.sort((a, b) => a[0] - b[0]);
  readings.set(String(vm), held);
  res.json({ ok: true, vm: String(vm), count: held.length });
});

app.get('/admin/logs', (req, res) => res.json(logs));

// ---------- Weather forecast ----------

const CONDITIONS = [
  { id: 800, main: 'Clear', description: 'clear sky', icon: '01' },
  { id: 801, main: 'Clouds', description: 'few clouds', icon: '02' },
  { id: 802, main: 'Clouds', description: 'scattered clouds', icon: '03' },
  { id: 803, main: 'Clouds', description: 'broken clouds', icon: '04' },
  { id: 804, main: 'Clouds', description: 'overcast clouds', icon: '04' },
  { id: 500, main: 'Rain', description: 'light rain', icon: '10' },
  { id: 501, main: 'Rain', description: 'moderate rain', icon: '10' },
  { id: 521, main: 'Rain', description: 'shower rain', icon: '09' },
  { id: 211, main: 'Thunderstorm', description: 'thunderstorm', icon: '11' },
  { id: 701, main: 'Mist', description: 'mist', icon: '50' },
];
const SNOW = { id: 600, main: 'Snow', description: 'light snow', icon: '13' };

/** A number in [0, 1) fixed by its parts. */
function unit(...parts) {
  return crypto.createHash('sha256').update(parts.join('|')).digest().readUInt32BE(0) / 2 ** 32;
}

function pad(n) {
  return String(n).padStart(2, '0');
}

app.get('/data/2.5/forecast', (req, res) => {
  const lat = Number(req.query.lat);
  const lon = Number(req.query.lon);
  if (req.query.lat === undefined || !isFinite(lat) || lat < -90 || lat > 90) {
    return res.status(400).json({ cod: '400', message: 'wrong latitude' });
  }
  if (req.query.lon === undefined || !isFinite(lon) || lon < -180 || lon > 180) {
    return res.status(400).json({ cod: '400', message: 'wrong longitude' });
  }
  const metric = req.query.units === 'metric';
  const place = `${lat.toFixed(2)},${lon.toFixed(2)}`;
  const step = 3 * 3600;
  const first = Math.ceil(Date.now() / 1000 / step) * step;
  const list = [];
  for (let i = 0; i < 40; i++) {
    const dt = first + i * step;
    const when = new Date(dt * 1000);
    const day = Math.floor(dt / 86400);
    const solarHour = ((when.getUTCHours() + lon / 15) % 24 + 24) % 24;
    const season = Math.cos(2 * Math.PI * (when.getUTCMonth() - 6.5) / 12) * (lat >= 0 ? 1 : -1);
    const temp = 27 - 0.4 * Math.abs(lat) + 8 * season * Math.min(1, Math.abs(lat) / 30)
      - 4 * Math.cos(2 * Math.PI * (solarHour - 3) / 24) + 4 * (unit(place, day) - 0.5);
    // The sky changes from one half-day to the next, and a little within it.
    let condition = CONDITIONS[Math.floor(unit(place, Math.floor(dt / 43200)) * CONDITIONS.length)];
    if (unit(place, dt) < 0.25) condition = CONDITIONS[Math.floor(unit(dt, place) * 5)];
    if (condition.main === 'Thunderstorm' && temp < 10) condition = CONDITIONS[6];
    if (condition.main === 'Rain' && temp < 1) condition = SNOW;
    const pod = solarHour >= 6 && solarHour < 18 ? 'd' : 'n';
    const t = Math.round((metric ? temp : temp + 273.15) * 100) / 100;
    list.push({
      dt: dt,
      main: {
        temp: t,
        feels_like: t,
        temp_min: Math.round((t - 0.8) * 100) / 100,
        temp_max: Math.round((t + 0.8) * 100) / 100,
        pressure: 1000 + Math.round(unit(place, day, 'p') * 30),
        humidity: 40 + Math.round(unit(place, dt, 'h') * 55),
      },
      weather: [{ id: condition.id, main: condition.main, description: condition.description, icon: condition.icon + pod }],
      clouds: { all: Math.round(unit(place, dt, 'c') * 100) },
      wind: { speed: Math.round(unit(place, dt, 'w') * 90) / 10, deg: Math.round(unit(place, dt, 'd') * 359) },
      sys: { pod: pod },
      dt_txt: `${when.getUTCFullYear()}-${pad(when.getUTCMonth() + 1)}-${pad(when.getUTCDate())} ` +
        `${pad(when.getUTCHours())}:00:00`,
    });
  }
  res.json({
    cod: '200',
    message: 0,
    cnt: list.length,
    list: list,
    city: {
      id: Math.floor(unit(place, 'city') * 9000000) + 1000000,
      name: place,
      coord: { lat: Math.round(lat * 10000) / 10000, lon: Math.round(lon * 10000) / 10000 },
      country: '',
      timezone: Math.round(lon / 15) * 3600,
    },
  });
});

// ---------- CouchDB databases ----------

// Creates the database named by the first path segment on its first request.
app.use(async (req, res, next) => {
  const segment = req.path.split('/')[1];
  if (!segment || segment.startsWith('_') || APP_PATHS.has(segment) || req.method === 'PUT' && req.path.split('/').filter(Boolean).length === 1) {
    return next();
  }
  try {
    const name = decodeURIComponent(segment);
    if (!/^[a-z][a-z0-9_$()+-]*$/.test(name)) return next();
    const dbs = await PouchDB.allDbs();
    if (!dbs.includes(name)) {
      await new PouchDB(name).info();
      console.log(`created database ${name}`);
    }
    next();
  } catch (e) {
    next(e);
  }
});

app.use(expressPouchDB(PouchDB, { mode: 'minimumForPouchDB' }));

const server = https.createServer({ key: fs.readFileSync(keyFile), cert: fs.readFileSync(certFile) }, app);
server.listen(port, '127.0.0.1', () => {
  console.log(`stand-in server on https://localhost:${port}`);
});
